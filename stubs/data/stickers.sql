-- Sample data (a stand-in for the app's downloaded sticker database dom_sar_astra.sqlite).
-- The table is EmojiSchemaDelegate's schema 1; url holds the pack's dbName.
CREATE TABLE `stickers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT NOT NULL);
INSERT INTO `stickers` (`name`, `url`) VALUES
  ('astra_basic_1', 'astra_basic'),
  ('astra_basic_2', 'astra_basic'),
  ('astra_basic_3', 'astra_basic'),
  ('astra_fresh_1', 'astra_fresh'),
  ('astra_fresh_2', 'astra_fresh'),
  ('astra_fresh_3', 'astra_fresh');
