-- The game's database. build/prepare.sh turns it into assets/databases/zombie_mash.db with sqlite3.
-- A level opens when picture 12 of the level before it is solved; its picture 1 is open from the start.
-- letters: the answer's letters plus decoys; bombLetters: decoys only. Answers: ! row break, - dash, * gap.
CREATE TABLE levels (levelNumber INTEGER, levelName TEXT, levelUnlocked INTEGER, levelCompleted INTEGER, picturesCompleted INTEGER, isNewLevel INTEGER, isLevelUnlockChecked INTEGER);
INSERT INTO levels VALUES (1, 'level1', 1, 0, 0, 0, 1), (2, 'level2', 0, 0, 0, 1, 0);
CREATE TABLE hints (bombCount INTEGER, letterCount INTEGER, finishLevelCount INTEGER, isAdFree INTEGER);
INSERT INTO hints VALUES (3, 3, 3, 0);
CREATE TABLE level1 (number INTEGER, picture TEXT, realPicture TEXT, answer TEXT, letters TEXT, unlocked INTEGER, completed INTEGER, bombLetters TEXT, bombUsed INTEGER, letterUsed INTEGER, finishLevelUsed INTEGER, author TEXT, license TEXT);
INSERT INTO level1 VALUES
(1, 'zombie_1', 'real_1', 'BRAIN!EATER', 'BRAINEATERQZXJ', 1, 0, 'QZX', 0, 0, 0, 'Zombie Mash artist 1', 'CC BY-SA 4.0'),
(2, 'zombie_2', 'real_2', 'GRAVE!DIGGER', 'GRAVEDIGGERZXJK', 0, 0, 'ZXJ', 0, 0, 0, 'Zombie Mash artist 2', 'CC BY-SA 3.0'),
(3, 'zombie_3', 'real_3', 'NIGHT-!CRAWLER', 'NIGHTCRAWLERXJKV', 0, 0, 'XJK', 0, 0, 0, 'Zombie Mash artist 3', 'CC BY 3.0'),
(4, 'zombie_4', 'real_4', 'BONE!BITER', 'BONEBITERJKVW', 0, 0, 'JKV', 0, 0, 0, 'Zombie Mash artist 4', 'CC BY 2.0'),
(5, 'zombie_5', 'real_5', 'DEAD*MAN!WALKING', 'DEADMANWALKINGVYPU', 0, 0, 'VYP', 0, 0, 0, 'Zombie Mash artist 5', 'CC BY-SA 2.0'),
(6, 'zombie_1', 'real_1', 'SWAMP!GHOUL', 'SWAMPGHOULQZXJ', 0, 0, 'QZX', 0, 0, 0, 'Zombie Mash artist 1', 'CC BY-SA 3.0 DE'),
(7, 'zombie_2', 'real_2', 'CRYPT!GUARD', 'CRYPTGUARDZXJK', 0, 0, 'ZXJ', 0, 0, 0, 'Zombie Mash artist 2', 'CC BY-SA 4.0'),
(8, 'zombie_3', 'real_3', 'MOON!HOWLER', 'MOONHOWLERXJKV', 0, 0, 'XJK', 0, 0, 0, 'Zombie Mash artist 3', 'CC BY-SA 3.0'),
(9, 'zombie_4', 'real_4', 'FOG!RUNNER', 'FOGRUNNERJKVW', 0, 0, 'JKV', 0, 0, 0, 'Zombie Mash artist 4', 'CC BY 3.0'),
(10, 'zombie_5', 'real_5', 'BLOOD!MOON', 'BLOODMOONKVWY', 0, 0, 'KVW', 0, 0, 0, 'Zombie Mash artist 5', 'CC BY 2.0'),
(11, 'zombie_1', 'real_1', 'SKULL!DUSTER', 'SKULLDUSTERQZXJ', 0, 0, 'QZX', 0, 0, 0, 'Zombie Mash artist 1', 'CC BY-SA 2.0'),
(12, 'zombie_2', 'real_2', 'DARK!SHADOW', 'DARKSHADOWZXJV', 0, 0, 'ZXJ', 0, 0, 0, 'Zombie Mash artist 2', 'CC BY-SA 3.0 DE'),
(13, 'zombie_3', 'real_3', 'ROT-!TOOTH', 'ROTTOOTHXJKV', 0, 0, 'XJK', 0, 0, 0, 'Zombie Mash artist 3', 'CC BY-SA 4.0'),
(14, 'zombie_4', 'real_4', 'TOMB!ROBBER', 'TOMBROBBERJKVW', 0, 0, 'JKV', 0, 0, 0, 'Zombie Mash artist 4', 'CC BY-SA 3.0'),
(15, 'zombie_5', 'real_5', 'LAST!ZOMBIE', 'LASTZOMBIEKVWY', 0, 0, 'KVW', 0, 0, 0, 'Zombie Mash artist 5', 'CC BY 3.0');
CREATE TABLE level2 (number INTEGER, picture TEXT, realPicture TEXT, answer TEXT, letters TEXT, unlocked INTEGER, completed INTEGER, bombLetters TEXT, bombUsed INTEGER, letterUsed INTEGER, finishLevelUsed INTEGER, author TEXT, license TEXT);
INSERT INTO level2 VALUES
(1, 'zombie_1', 'real_1', 'MUD!CRAWLER', 'MUDCRAWLERQZXJ', 1, 0, 'QZX', 0, 0, 0, 'Zombie Mash artist 1', 'CC BY 2.0'),
(2, 'zombie_2', 'real_2', 'ASH!WALKER', 'ASHWALKERZXJV', 0, 0, 'ZXJ', 0, 0, 0, 'Zombie Mash artist 2', 'CC BY-SA 2.0'),
(3, 'zombie_3', 'real_3', 'BAT!WING', 'BATWINGXJKV', 0, 0, 'XJK', 0, 0, 0, 'Zombie Mash artist 3', 'CC BY-SA 3.0 DE'),
(4, 'zombie_4', 'real_4', 'IRON!JAW', 'IRONJAWKVYP', 0, 0, 'KVY', 0, 0, 0, 'Zombie Mash artist 4', 'CC BY-SA 4.0'),
(5, 'zombie_5', 'real_5', 'RED*EYE!RIPPER', 'REDEYERIPPERKVWU', 0, 0, 'KVW', 0, 0, 0, 'Zombie Mash artist 5', 'CC BY-SA 3.0'),
(6, 'zombie_1', 'real_1', 'BOG!SLIDER', 'BOGSLIDERQZXJ', 0, 0, 'QZX', 0, 0, 0, 'Zombie Mash artist 1', 'CC BY 3.0'),
(7, 'zombie_2', 'real_2', 'GRIM!GRINNER', 'GRIMGRINNERZXJK', 0, 0, 'ZXJ', 0, 0, 0, 'Zombie Mash artist 2', 'CC BY 2.0'),
(8, 'zombie_3', 'real_3', 'DUST!DEVIL', 'DUSTDEVILXJKW', 0, 0, 'XJK', 0, 0, 0, 'Zombie Mash artist 3', 'CC BY-SA 2.0'),
(9, 'zombie_4', 'real_4', 'HOLLOW!HEAD', 'HOLLOWHEADJKVY', 0, 0, 'JKV', 0, 0, 0, 'Zombie Mash artist 4', 'CC BY-SA 3.0 DE'),
(10, 'zombie_5', 'real_5', 'CHAIN!RATTLER', 'CHAINRATTLERKVWY', 0, 0, 'KVW', 0, 0, 0, 'Zombie Mash artist 5', 'CC BY-SA 4.0'),
(11, 'zombie_1', 'real_1', 'STONE!FACE', 'STONEFACEQZXJ', 0, 0, 'QZX', 0, 0, 0, 'Zombie Mash artist 1', 'CC BY-SA 3.0'),
(12, 'zombie_2', 'real_2', 'PALE!RIDER', 'PALERIDERZXJK', 0, 0, 'ZXJ', 0, 0, 0, 'Zombie Mash artist 2', 'CC BY 3.0'),
(13, 'zombie_3', 'real_3', 'X-!RAY', 'XRAYJKVW', 0, 0, 'JKV', 0, 0, 0, 'Zombie Mash artist 3', 'CC BY 2.0'),
(14, 'zombie_4', 'real_4', 'WORM!KING', 'WORMKINGJVYP', 0, 0, 'JVY', 0, 0, 0, 'Zombie Mash artist 4', 'CC BY-SA 2.0'),
(15, 'zombie_5', 'real_5', 'FINAL!NIGHT', 'FINALNIGHTKVWY', 0, 0, 'KVW', 0, 0, 0, 'Zombie Mash artist 5', 'CC BY-SA 3.0 DE');
